CREATE VIEW uvw_differentials AS
select a.PlayerId
, count(*) TotalHoles
, c.GolfRoundStartDateTime
, (sum(a.GolfRoundScoreStrokes) - CASE when b.GolfRoundPlayerTee = 2 THEN d.CourseTee2Rating
    when b.GolfRoundPlayerTee = 3 THEN d.CourseTee3Rating
    when b.GolfRoundPlayerTee = 4 THEN d.CourseTee4Rating
    when b.GolfRoundPlayerTee = 5 THEN d.CourseTee5Rating
    when b.GolfRoundPlayerTee = 6 THEN d.CourseTee6Rating
    when b.GolfRoundPlayerTee = 7 THEN d.CourseTee7Rating
    when b.GolfRoundPlayerTee = 8 THEN d.CourseTee8Rating
    when b.GolfRoundPlayerTee = 9 THEN d.CourseTee9Rating
    when b.GolfRoundPlayerTee = 10 THEN d.CourseTee10Rating
    else d.CourseTee1Rating end) * 113.0 / CASE when b.GolfRoundPlayerTee = 2 THEN d.CourseTee2SlopeRating
    when b.GolfRoundPlayerTee = 3 THEN d.CourseTee3SlopeRating
    when b.GolfRoundPlayerTee = 4 THEN d.CourseTee4SlopeRating
    when b.GolfRoundPlayerTee = 5 THEN d.CourseTee5SlopeRating
    when b.GolfRoundPlayerTee = 6 THEN d.CourseTee6SlopeRating
    when b.GolfRoundPlayerTee = 7 THEN d.CourseTee7SlopeRating
    when b.GolfRoundPlayerTee = 8 THEN d.CourseTee8SlopeRating
    when b.GolfRoundPlayerTee = 9 THEN d.CourseTee9SlopeRating
    when b.GolfRoundPlayerTee = 10 THEN d.CourseTee10SlopeRating
    else d.CourseTee1SlopeRating end Differential
from GolfRoundScore a
join GolfRoundPlayer b on b.GolfRoundId = a.GolfRoundId and b.PlayerId = a.PlayerId
join GolfRound c on c.GolfRoundId = a.GolfRoundId
join Course d on d.CourseId = c.CourseId
where a.GolfRoundScoreStrokes > 0
group by a.GolfRoundId, a.PlayerId, b.GolfRoundPlayerTee, c.GolfRoundStartDateTime, d.CourseId;
