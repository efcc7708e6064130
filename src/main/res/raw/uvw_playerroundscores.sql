CREATE VIEW uvw_playerroundscores AS
select a.PlayerId
, c.CourseId
, sum(a.GolfRoundScoreStrokes) - sum(CASE when b.GolfRoundPlayerTee = 2 THEN d.CourseHoleTee2Par
    when b.GolfRoundPlayerTee = 3 THEN d.CourseHoleTee3Par
    when b.GolfRoundPlayerTee = 4 THEN d.CourseHoleTee4Par
    when b.GolfRoundPlayerTee = 5 THEN d.CourseHoleTee5Par
    when b.GolfRoundPlayerTee = 6 THEN d.CourseHoleTee6Par
    when b.GolfRoundPlayerTee = 7 THEN d.CourseHoleTee7Par
    when b.GolfRoundPlayerTee = 8 THEN d.CourseHoleTee8Par
    when b.GolfRoundPlayerTee = 9 THEN d.CourseHoleTee9Par
    when b.GolfRoundPlayerTee = 10 THEN d.CourseHoleTee10Par
    else d.CourseHoleTee1Par end) Score
from GolfRoundScore a
join GolfRoundPlayer b on b.GolfRoundId = a.GolfRoundId and b.PlayerId = a.PlayerId
join GolfRound c on c.GolfRoundId = a.GolfRoundId
join CourseHole d on d.CourseHoleId = a.CourseHoleId
where a.GolfRoundScoreStrokes > 0
group by a.GolfRoundId, a.PlayerId, c.CourseId;
